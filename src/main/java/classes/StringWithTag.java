package classes;

public class StringWithTag {                                  // Texto exibido no spinner com o id do registro
    private final String string;
    public final Object tag;

    public StringWithTag(String string, Object tag) {
        this.string = string;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return string;
    }
}
