/* Stand-in for Aurora IMUI's FileItem (not served here): the type of the files onSendFiles hands over; this input view offers no file picking, so it never makes one. */
package cn.jiguang.imui.chatinput.model;

public class FileItem {
}
