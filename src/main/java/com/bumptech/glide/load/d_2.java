/*
 * Asks a list of ImageHeaderParser objects, in order, for an image's orientation or type, and
 * returns the first definite answer. Both methods wrap a stream that cannot mark in a
 * RecyclableBufferedInputStream, mark it, and reset after each parser so every parser reads from
 * the same start. A null stream or an empty list gives -1 or ImageType.UNKNOWN.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class d_2 {
    public static int a(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // A parser that reads past 5242880 bytes before the reset may leave the mark invalid, so
        // the reset could fail.
        inputStream.mark(5242880);
        int result = -1;
        int orientation = -1;
        int n = list.size();
        for (int index = 0; index < n; index++) {
            ImageHeaderParser parser = list.get(index);
            try {
                orientation = parser.getOrientation(inputStream, arrayPool);
            } finally {
                inputStream.reset();
            }
            // -1 means no answer, and the first other value ends the search.
            if (orientation != -1) {
                result = orientation;
                break;
            }
        }
        return result;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ImageHeaderParser parser = list.get(index);
            try {
                imageType = parser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            // The first type other than UNKNOWN is returned at once; if every parser reports
            // UNKNOWN, so does the result.
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return imageType;
    }
}
