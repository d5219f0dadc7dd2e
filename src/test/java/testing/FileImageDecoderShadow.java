package testing;

import android.graphics.ImageDecoder;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's legacy ImageDecoder decodes bytes and streams but not an open file: SDK 35's
 * nCreate(FileDescriptor, long, boolean, Source), which ImageView.setImageURI reaches for a file
 * Uri (a cached splash), has no shadow there and returns null, and the view throws. This reads the
 * file's bytes and hands them to the byte decoder. Registered in robolectric.properties.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        // not closed: the descriptor belongs to the caller's AssetFileDescriptor
        FileInputStream in = new FileInputStream(fd);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return ImageDecoder_nCreateByteArray(bytes.toByteArray(), 0, bytes.size(), src);
    }
}
