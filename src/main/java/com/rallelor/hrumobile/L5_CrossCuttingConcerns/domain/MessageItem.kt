/*
 * Holds a message's type, code and text; the text can be written through three routes that all
 * assign Message.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class MessageItem {
    var MessageType: Int = 0
    var Code: String? = null
    var Message: String? = null

    // Java-bean names under which callers read the fields above.
    val messageType: Int @JvmName("messageType_") get() = MessageType
    val code: String? @JvmName("code_") get() = Code
    @JvmName("getCode_") fun getCode(): String? = Code
    @JvmName("setCode_") fun setCode(value: String?) { Code = value }
    /**
     * The message setter and setMessage_ both store into Message, so either one reaches the same
     * field.
     */
    var message: String? @JvmName("message_") get() = Message
        @JvmName("message_") set(value) { Message = value }
    @JvmName("setMessage_") fun setMessage(value: String?) { Message = value }
}
