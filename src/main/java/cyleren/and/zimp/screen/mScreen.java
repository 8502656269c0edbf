/*
 * Screens share this interface's camera fields, which are implicitly static, so every screen uses
 * one mCamera instance.
 */
package cyleren.and.zimp.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;

import cyleren.and.zimp.zimp;

/*
 Общий интерфейс всех экранов игры
 */
public interface mScreen extends Screen {


    OrthographicCamera mCamera = new OrthographicCamera();
    OrthographicCamera defaultCam = new OrthographicCamera();

    zimp GetGame();

}
