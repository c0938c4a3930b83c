/*
 * Checks three rewritten initializers: one with no null receiver, and one null method-call chain
 * and one null field-access chain that both yield null.
 */
import io.github.renvivel.elvis.annotation.NullSafe;
import java.util.HashMap;
import java.util.Map;

public class NullSafeTest {
    public static void main(final String[] args) {
        final Map<String, String> map = new HashMap<>();
        map.put("a", " x ");
        @NullSafe String value = map.get("a").trim();
        @NullSafe String call = map.get("b").trim();
        @NullSafe Integer field = map.get("b").getBytes().length;
        // " x " trims to "x", while the missing key "b" must make both later chains null.
        if (!"x".equals(value) || call != null || field != null) {
            throw new AssertionError(value + " " + call + " " + field);
        }
        System.out.println("1 passed, 0 failed");
    }
}
