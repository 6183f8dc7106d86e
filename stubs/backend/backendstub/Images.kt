// Stand-in for the app's backend: plain generated placeholder PNGs for the image URLs the data hands out.
package backendstub

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

internal object Images {
    private val cache = ConcurrentHashMap<String, ByteArray>()

    /** A solid-colour PNG; the colour follows from the name, so each image looks the same every time. */
    fun png(img: Img): ByteArray = cache.getOrPut("${img.name}:${img.width}x${img.height}") {
        System.setProperty("java.awt.headless", "true")
        val h = img.name.hashCode()
        val rgb = (0x40 + (h and 0x7F)) shl 16 or ((0x40 + (h shr 8 and 0x7F)) shl 8) or (0x40 + (h shr 16 and 0x7F))
        val bi = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until img.height) for (x in 0 until img.width) bi.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(bi, "png", out)
        out.toByteArray()
    }
}
