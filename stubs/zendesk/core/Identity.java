// Stand-in for Zendesk Support SDK v2 core (not served here): a user identity.
package zendesk.core;

public interface Identity {
}
