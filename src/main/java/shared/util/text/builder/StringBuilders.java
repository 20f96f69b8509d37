/*
 * Static helpers that start a StringBuilder from a string or append parts in order; no instances
 * can be made.
 */
package shared.util.text.builder;

/**
 * Shorthands for building strings.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends the parts in order and returns the whole string.
     */
    public static String appendAndBuild(StringBuilder builder, String... parts) {
        // Appends into the caller's builder, which keeps the parts afterwards.
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
