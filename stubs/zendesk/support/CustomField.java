// Stand-in for Zendesk Support SDK v2 (not served here): a ticket custom field (id, value).
package zendesk.support;

public class CustomField {
    private final Long id;
    private final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }
}
