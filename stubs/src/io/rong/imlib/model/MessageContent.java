// Stand-in for RongCloud's MessageContent (plain stand-in, not the chat service): what a message carries.
package io.rong.imlib.model;

public abstract class MessageContent {
}
