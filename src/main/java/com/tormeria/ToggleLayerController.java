/*
 * Singleton LoadingDialog that forwards show and hide to the shared LoadingDialogManager.
 */
package com.tormeria;

public class ToggleLayerController implements LoadingDialog {

    public static ToggleLayerController getInstance() {
        // Created on the first call and returned unchanged after that.
        if (instance == null) {
            instance = new ToggleLayerController();
        }
        return instance;
    }

    public static ToggleLayerController instance;

    @Override
    public void hide() {
        LoadingDialogManager.getInstance().hide();
    }

    @Override
    public void show() {
        LoadingDialogManager.getInstance().show();
    }
}
