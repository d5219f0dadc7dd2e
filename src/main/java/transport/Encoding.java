package transport;

import java.util.Objects;

/**
 * A named encoding. Two encodings are equal when their names are equal.
 */
public final class Encoding {
    public final String name;

    /**
     * Creates a new instance of Encoding
     * @param name
     *       name of the encoding, must be not null
     */
    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode use name without any null checks.
        this.name = Objects.requireNonNull(name, "name is null");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding that = (Encoding)obj;
        return this.name.equals(that.name);
    }

    public int hashCode() {
        // Depends only on name, so encodings that are equal by name always hash alike.
        return this.name.hashCode() ^ 1000003;
    }

    public String toString() {
        return "Encoding{name=" + "\"" + this.name + "\"" + "}";
    }
}
