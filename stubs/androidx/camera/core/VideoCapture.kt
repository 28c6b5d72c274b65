// Stand-in for CameraX (androidx.camera:camera-core), not the library: the registry does not serve
// it. The app only names this use case's class; the stand-in records no video.
package androidx.camera.core

class VideoCapture private constructor() : UseCase()
