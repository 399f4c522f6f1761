/* Stand-in for the EaseMob SDK 2.x (not served here): the content of a chat message. */
package com.easemob.chat;

public abstract class MessageBody {
}
