/*
 * Sends an integer message code, either alone or with an attached payload object.
 */
package pl.jaltavo.api.internal;

public interface IMessageSender {

    void sendMessage(int code);

    void sendMessage(int code, Object o);
}
