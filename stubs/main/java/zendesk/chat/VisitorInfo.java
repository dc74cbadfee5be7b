/*
 * Stand-in for the chat SDK's visitor record (see Chat): a name and an e-mail address.
 */
package zendesk.chat;

/**
 * Unlike the chat SDK's VisitorInfo, this stub has no phone number and no withPhoneNumber.
 */
public final class VisitorInfo {
    private final String name;
    private final String email;

    private VisitorInfo(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static final class Builder {
        private String name;
        private String email;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name, email);
        }
    }
}
