package app.backup

/**
 * Buffer sizes of DownloadManager2's copy loops: the read buffer, and how much is gathered before
 * it is written out in the double-buffered and the streaming (zip) copies.
 */
object DownloadBufferConfig {
    /**
     * 64 KiB is 65,536 bytes. The flush sizes are 16 buffers (1 MiB) and 4 buffers (256 KiB).
     */
    const val bufferSize = 64 * 1024
    const val doubleBufferFlushSize = 1024 * 1024
    const val streamFlushSize = 256 * 1024
}
