// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The name (and optional category) under which a servant is registered. */
public final class Identity {
    public String name = "";
    public String category = "";

    public Identity() {
    }

    public Identity(String name, String category) {
        this.name = name;
        this.category = category;
    }

    public boolean equals(java.lang.Object o) {
        if (!(o instanceof Identity)) {
            return false;
        }
        Identity other = (Identity) o;
        return name.equals(other.name) && category.equals(other.category);
    }

    public int hashCode() {
        return name.hashCode() * 31 + category.hashCode();
    }

    public String toString() {
        return category.length() == 0 ? name : category + "/" + name;
    }
}
