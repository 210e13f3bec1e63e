/*
 * 替身：容联云通讯（Yuntongxun）VoIP SDK 的 com.yuntongxun.ecdemo.common.utils.CommomUtil，只有本应用调用到的成员。
 * Stand-in for the Yuntongxun VoIP SDK / its demo module, with only the members this app calls.
 * 替身不能真正登录或拨打网络电话，只让本应用的代码能照常运行。
 */
package com.yuntongxun.ecdemo.common.utils;

public class CommomUtil {

    /** 把连接、LVS、文件服务器地址拼成 ECDevice.initServer 用的 XML */
    public static String setUpXml(String connectIp, String connectPort, String lvsIp, String lvsPort,
                                  String fileIp, String filePort) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<ServerAddr>"
                + "<Connector><server><host>" + connectIp + "</host><port>" + connectPort + "</port></server></Connector>"
                + "<LVS><server><host>" + lvsIp + "</host><port>" + lvsPort + "</port></server></LVS>"
                + "<FileServer><server><host>" + fileIp + "</host><port>" + filePort + "</port></server></FileServer>"
                + "</ServerAddr>";
    }
}
