/*
 * Common view of a partner: its name and partner id.
 */
package pl.jaltavo.model;

public interface PAYBACKPartner {
    String getName();
    String getPartnerId();
}
