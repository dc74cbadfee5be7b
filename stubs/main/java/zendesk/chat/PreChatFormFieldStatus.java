/*
 * Stand-in for the chat SDK's pre-chat form field status (see Chat): whether the form asks for a
 * field, and whether it must be filled in.
 */
package zendesk.chat;

public enum PreChatFormFieldStatus {
    REQUIRED,
    OPTIONAL,
    HIDDEN
}
