/*
 * Immutable value type holding a required name, rejected with NullPointerException when null. Two
 * instances are equal exactly when their names are equal, and the hash XORs the name's hash with a
 * constant so equal names hash alike.
 */
package app.event;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
