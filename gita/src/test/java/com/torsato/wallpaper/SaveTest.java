/*
 * Saves the first entry's image through the name form and checks the file written under the
 * emulator's photos folder. An all-space name must raise the blank-name alert, and Cancel must
 * return to the viewer. A real name must save and return to the list. The file is then parsed
 * chunk by chunk with a CRC check and decoded with ImageIO, and every pixel must match the
 * viewer's image.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;
import com.torsato.utill.GetName;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SaveTest extends GitaApp {

    /**
     * Waits until the current screen is an Alert with exactly this text, then returns that alert.
     */
    static Alert waitForAlert(String text) {
        Emulator.waitUntil(text, () -> current() instanceof Alert && text.equals(((Alert) current()).getString()));
        return (Alert) current();
    }

    @Test
    public void savesTheImageAsAPngUnderThePhotosFolder() throws Exception {
        // The folder sits in the emulator's file system under the user's home, and
        // fileconn.dir.photos points the app's photos root at it. Any earlier chapter.png is
        // deleted so the read below sees only this run's file.
        File photos = new File(System.getProperty("user.home"), ".microemulator/filesystem/photos");
        photos.mkdirs();
        File saved = new File(photos, "chapter.png");
        saved.delete();
        System.setProperty("fileconn.dir.photos", "file:///photos/");
        TwistCanvas list = openList();
        list.listItemPressed(0);
        FullImageViewer viewer = waitForScreen(FullImageViewer.class);

        viewer.buttonClicked(viewer.BUTTON_ID_SAVEIMAGE);
        GetName name = waitForScreen(GetName.class);
        ((TextField) name.get(0)).setString("  ");
        Emulator.command(TwistMidlet.mMidlet, name, "Ok");
        waitForAlert("Name can't be blank");
        Emulator.command(TwistMidlet.mMidlet, name, "Cancel");
        Emulator.waitUntil("the viewer", () -> current() == viewer);

        viewer.buttonClicked(viewer.BUTTON_ID_SAVEIMAGE);
        name = waitForScreen(GetName.class);
        ((TextField) name.get(0)).setString("chapter");
        Emulator.command(TwistMidlet.mMidlet, name, "Ok");
        // A successful save shows this alert, and then the list.
        waitForAlert("Image saved to gallery");
        waitForScreen(TwistCanvas.class);

        byte[] png = Files.readAllBytes(saved.toPath());
        // Walks the chunks after the 8-byte signature. Each chunk is a 4-byte big-endian length, a
        // 4-byte type, the data and a CRC-32 over type and data, so a chunk spans 12 + length
        // bytes. The loop ends when at reaches the end of the array.
        for (int at = 8; at < png.length; ) {
            int length = ByteBuffer.wrap(png, at, 4).getInt();
            CRC32 crc = new CRC32();
            crc.update(png, at + 4, 4 + length);
            assertEquals("chunk CRC", (int) crc.getValue(), ByteBuffer.wrap(png, at + 8 + length, 4).getInt());
            at += 12 + length;
        }
        // Both MIDP getRGB and BufferedImage.getRGB give ARGB ints, so a change in any of the four
        // channels fails the pixel comparison.
        Image image = viewer.mCurrentImage;
        BufferedImage file = ImageIO.read(saved);
        assertEquals(image.getWidth(), file.getWidth());
        assertEquals(image.getHeight(), file.getHeight());
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                assertEquals("pixel " + x + "," + y, pixels[y * image.getWidth() + x], file.getRGB(x, y));
            }
        }
    }
}
