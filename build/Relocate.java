/*
 * Copies a jar entry by entry, rewriting the package prefix in entry names, in each class file's
 * constant pool and in META-INF files that decode as UTF-8. All other bytes pass through
 * unchanged. main drives the loop, fixClass parses only as far as the end of the constant pool,
 * and fix is the one string rule every path shares.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Build helper: kotlin-android-extensions is built against kotlin-compiler-embeddable, whose
 * IntelliJ classes live under org/jetbrains/kotlin/com/intellij/; kotlin-maven-plugin runs
 * kotlin-compiler, which has them under com/intellij/. This rewrites that prefix in each class
 * file's constant pool (and in text entries) so the plugin loads in kotlinc.
 * Usage: java Relocate.java in.jar out.jar
 */
public class Relocate {
    /**
     * Both forms are needed: slash form for class-file names and descriptors, dot form for text.
     * For example, org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
     * com/intellij/psi/PsiElement.
     */
    static String fix(String s) {
        return s.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
                .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.");
    }

    private static byte[] fixText(byte[] data) {
        try {
            // A fresh decoder reports malformed input instead of replacing it, so a binary or
            // non-UTF-8 file throws here and goes back out byte for byte.
            String s = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
            return fix(s).getBytes(StandardCharsets.UTF_8);
        } catch (CharacterCodingException x) {
            return data;
        }
    }

    static byte[] fixClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // Magic and versions are copied as they are; pool entries are numbered 1 to count - 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // A UTF-8 constant uses the same two-byte-length modified UTF-8 as readUTF and
                // writeUTF, so only these strings change.
                case 1: out.writeUTF(fix(in.readUTF())); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and double constants take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to constants by index, and no index moves, so the rest
        // is copied verbatim.
        byte[] rest = in.readAllBytes();
        out.write(rest);
        out.flush();
        return bo.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                String name = e.getName();
                if (name.endsWith(".class")) data = fixClass(data);
                else if (name.startsWith("META-INF/") && !e.isDirectory())
                    data = fixText(data);
                // Entry names are rewritten too, so each class lands in the directory of its new
                // package.
                zout.putNextEntry(new ZipEntry(fix(name)));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }
}
