/*
 * Wraps one regex match on an input and steps to the following match on demand.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherMatchResult implements k55 {
    public final Matcher matcher;
    public final CharSequence input;
    public MatcherMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
    @Override
    public final IntRange2 a() {
        // The range comes from the current match's start and end, where end is exclusive, as in
        // Matcher.
        return MathUtils.q(matcher.start(), matcher.end());
    }
    @Override
    public final MatcherMatchResult next() {
        Matcher matcher = this.matcher;
        // An empty match advances by one so the next search cannot repeat it
        int end = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // find(int) throws when its start exceeds the input length, so this check turns running
        // off the end into null. An empty match at 5 in a 5-character input gives end 6 and
        // returns null.
        if (end <= this.input.length()) {
            // A fresh matcher keeps this result's own matcher reporting its match for a().
            Matcher matcher2 = matcher.pattern().matcher(this.input);
            if (matcher2.find(end)) {
                return new MatcherMatchResult(matcher2, this.input);
            }
        }
        return null;
    }
}
