package app.camera

/**
 * Describes a camera frame handed to the scanner with its bytes (see app.scanning.ScanFrame).
 */
class FrameMetadata
