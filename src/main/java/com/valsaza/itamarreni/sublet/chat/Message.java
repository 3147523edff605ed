/*
 * Holds one chat message as read from the Realtime Database. Its keys match the fields that
 * ChatActivity writes when sending. Firebase's getValue(Message.class) uses the empty constructor
 * to create instances. dayTimeStamp is not set by the other constructor, so it stays 0 unless it
 * comes from stored data.
 */
package com.valsaza.itamarreni.sublet.chat;

public class Message {
    private String name;
    private String image;
    private String message;
    /**
     * Epoch milliseconds kept as a string, as the sender writes them.
     */
    private String time;
    private String token;
    private String receiverToken;

    private long dayTimeStamp;

    public Message(String name, String image, String message, String time, String token, String receiverToken) {
        this.name = name;
        this.image = image;
        this.message = message;
        this.time = time;
        this.token = token;
        this.receiverToken = receiverToken;
    }

    public Message() {
    }

    public long getDayTimeStamp() {
        return dayTimeStamp;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getReceiverToken() {
        return receiverToken;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }
}
