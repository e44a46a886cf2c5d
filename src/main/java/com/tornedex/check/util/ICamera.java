/*
 * Declares the camera actions an implementation must provide: open, close, photo, switch and
 * recording.
 */
package com.tornedex.check.util;

public interface ICamera {
    void openCamera();
    void closeCamera();
    void takePhoto();
    void swtchCamera();
    void startRecord();
    void stopRecord();

}
