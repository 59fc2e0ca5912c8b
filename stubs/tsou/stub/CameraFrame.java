// Stand-in for the device camera: hands the scanner one preview frame read from the image file named by
// the system property tsou.camera.frame (default stubs/data/sample_qr.png), as the Y plane of an NV21 frame.
package tsou.stub;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraFrame {
	/** One byte of luminance per pixel, row-major. */
	public final byte[] luminance;
	public final int width, height;

	private CameraFrame(BufferedImage image) {
		width = image.getWidth();
		height = image.getHeight();
		luminance = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int rgb = image.getRGB(x, y);
				int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
				luminance[y * width + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
			}
		}
	}

	/** Takes a frame; throws IOException when the file is missing or is not a readable image. */
	public static CameraFrame take() throws IOException {
		String path = System.getProperty("tsou.camera.frame", "stubs/data/sample_qr.png");
		BufferedImage image = ImageIO.read(new File(path));
		if (image == null) {
			throw new IOException("not an image: " + path);
		}
		return new CameraFrame(image);
	}
}
