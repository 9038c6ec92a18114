// Stand-in for Zendesk Support SDK v2 core (not served here): an identity with an optional email.
package zendesk.core;

public final class AnonymousIdentity implements Identity {
    private final String email;

    private AnonymousIdentity(String email) {
        this.email = email;
    }

    public static final class Builder {
        private String email;

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(email);
        }
    }
}
