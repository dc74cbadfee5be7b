/*
 * Builds an int hash in chained calls: each append sets result to PRIME times result plus the
 * value's hash.
 */
package app.hashing;

public class HashBuilder {
    public static int PRIME = 31;
    public int result = 1;

    public HashBuilder append(Object obj) {
        // From 1, appending "a" (hash 97) gives 31 * 1 + 97 = 128. A null adds 0, and overflow
        // wraps as int arithmetic.
        this.result = (PRIME * this.result) + ((obj == null) ? 0 : obj.hashCode());
        return this;
    }

    public int getHash() {
        return this.result;
    }

    public final HashBuilder appendBoolean(boolean value) {
        this.result = (PRIME * this.result) + ((value) ? 1 : 0);
        return this;
    }
}
