/*
 * Builds and parses byte frames for a device link. Each frame is FE, a two-byte little-endian
 * length, a one-byte header checksum, a data region and a one-byte data checksum, and both
 * checksums are byte sums modulo 256. Sending runs packageOneFrameData, which adds a serial byte
 * and the command. writeMachineData then wraps that in a write flag, address 2, a length and a
 * checksum, and packageMachineData prefixes the frame head. Receiving feeds chunks of any size to
 * recvOneFrameData, whose state machine keeps its progress in frameInfo between calls and passes
 * each frame whose checksums match to the listener.
 */
package com.tornedex.check.util;

import java.util.Arrays;

public class HcPaperProtocol<T> {

    private byte HEADER = (byte) 0xFE;//帧头标识，固定：FE
    private int FRAME_HEADER_INDEX = 0;//帧首下标
    private int DATA_AREA_LENGTH_INDEX1 = 1;//数据区长度下标1
    private int DATA_AREA_LENGTH_INDEX2 = 2;//数据区长度下标2
    private int FRAME_HEADER_CRC_INDEX = 3;//帧头校验位下标
    private byte READ_DATA = (byte) 0x00;//读数据操作
    private byte WRITE_DATA = (byte) 0x01;//写操作
    /**
     * These indices address the inner block built by writeMachineData, before packageMachineData
     * puts the four head bytes in front of it.
     */
    private int READ_WRITE_INDEX = 0;//读写标识位
    private int ADDRESS_INDEX = 1;//地址标识下标
    private int DATA_LENGTH1_INDEX = 2;//数据区长度下标1
    private int DATA_LENGTH2_INDEX = 3;//数据区长度下标2
    private int DATA_START_INDEX = 4;//数据开始下标
    /**
     * Each outgoing serial byte is derived from this counter; clearCommandCounter sets it back to
     * zero.
     */
    private byte commandCounter = 0;//本地生成的数据流水号，计数器

    /**
     * These command codes are passed as cmd to packageOneFrameData, which stores them right after
     * the serial byte.
     */
    public static byte REQUEST_AUTHORITY_CMD = (byte) 0x12;//请求权限命令
    public static byte RECEIVE_NORMAL_DATA_CMD = (byte) 0x30;//获取正常数据命令


    public void clearCommandCounter() {
        commandCounter = 0;
    }

    private enum STATE {
        START,
        DATA_LENGTH,
        HEADER_CRC,
        DATA,
        DATA_CRC
    }

    /**
     * A single instance lives in frameInfo, so a frame split across several recvOneFrameData calls
     * is assembled piece by piece.
     */
    private class FrameInfo {
        STATE recStep = STATE.START;    //自定义底层接口数据处理过程
        byte[] oneFrameData;            //存储一帧的数据
        int dataLength;                 //数据区长度
        byte crcHeader;                 //计算得到的帧头校验位
        byte crcData;                   //计算得到的数据校验位
        int recIndex;                   //临时存储下标位置
        int hadRecLength;                   //已接收的数据区长度
    }

    public interface recvOneFrameDataListener {
        void completed(byte[] frameData);
    }

    //底层接口处理数据信息对象
    private FrameInfo frameInfo = new FrameInfo();

    /***************************************接收***********************************************/

    /**
     * <p/>
     * Description:处理单次传回来的数据信息，负责拼接成一帧数据，然后回调给上层
     *
     * @param data 本次回调过来的数据信息
     */
    public void recvOneFrameData(byte[] data, recvOneFrameDataListener listener) {
        // Each byte moves the state machine one step, so a chunk can end anywhere inside a frame.
        for (int i = 0; i < data.length; i++) {     //遍历本次的数据块信息，匹配格式

            //简单的状态机自动机处理
            switch (frameInfo.recStep) {
                case START:             //开始
                    // A new buffer is allocated for every frame, so the array already handed to a
                    // listener is never overwritten by later parsing.
                    frameInfo.oneFrameData = new byte[512];
                    frameInfo.crcHeader = 0;
                    frameInfo.dataLength = 0;
                    frameInfo.hadRecLength = 0;
                    frameInfo.recIndex = 0;
                    // Any byte other than FE is dropped here until a frame start appears.
                    if ((data[i] & 0XFF) == (HEADER & 0XFF)) {
                        frameInfo.crcHeader = (byte) ((frameInfo.crcHeader & 0XFF) + (data[i] & 0XFF) & 0XFF);
                        frameInfo.oneFrameData[frameInfo.recIndex] = data[i];
                        frameInfo.recIndex++;
                        frameInfo.recStep = STATE.DATA_LENGTH;
                    }
                    break;
                case DATA_LENGTH:
                    frameInfo.oneFrameData[frameInfo.recIndex] = data[i];
                    frameInfo.recIndex++;
                    frameInfo.crcHeader = (byte) ((frameInfo.crcHeader & 0XFF) + (data[i] & 0XFF) & 0XFF);
                    if (frameInfo.recIndex == 3) {  //帧头数据区长度接收完毕
                        // Low byte first: length bytes 0x10, 0x02 give 0x0210 = 528.
                        frameInfo.dataLength = (frameInfo.oneFrameData[DATA_AREA_LENGTH_INDEX1] & 0XFF) | (((frameInfo.oneFrameData[DATA_AREA_LENGTH_INDEX2]) & 0XFF) << 8);
                        // The 5 covers the four head bytes plus the data checksum; with 528 that
                        // needs 533 bytes, so the 512-byte buffer is grown.
                        if (frameInfo.dataLength + 5 > frameInfo.oneFrameData.length) {
                            frameInfo.oneFrameData = Arrays.copyOf(frameInfo.oneFrameData, frameInfo.dataLength + 5);
                        }
                        frameInfo.recStep = STATE.HEADER_CRC;
                    }
                    break;
                case HEADER_CRC:
                    // The expected value is FE plus both length bytes modulo 256. On a mismatch
                    // the byte in hand is discarded rather than retested as a possible FE.
                    if ((frameInfo.crcHeader & 0XFF) == (data[i] & 0XFF)) {
                        frameInfo.oneFrameData[frameInfo.recIndex] = data[i];
                        frameInfo.recIndex++;
                        frameInfo.hadRecLength = 0;
                        frameInfo.crcData = 0;
                        frameInfo.recStep = STATE.DATA;
                    } else {
                        frameInfo.recStep = STATE.START;
                        frameInfo.recIndex = 0;
                    }
                    break;
                case DATA:
                    frameInfo.hadRecLength++;
                    // The data checksum sums only the data region, not the head bytes.
                    frameInfo.crcData = (byte) ((frameInfo.crcData & 0XFF) + (data[i] & 0XFF) & 0XFF);
                    frameInfo.oneFrameData[frameInfo.recIndex] = data[i];
                    frameInfo.recIndex++;
                    if (frameInfo.hadRecLength >= frameInfo.dataLength) {
                        frameInfo.recStep = STATE.DATA_CRC;
                    }
                    break;
                case DATA_CRC:
                    // The state is reset before the check, so a failed data checksum silently
                    // drops the frame and hunting resumes with the next byte.
                    frameInfo.recStep = STATE.START;
                    if ((frameInfo.crcData & 0XFF) == (data[i] & 0XFF)) {
                        frameInfo.oneFrameData[frameInfo.recIndex] = data[i];
                        frameInfo.recIndex++;
                        // Trims the buffer to the bytes actually received, head and both checksums
                        // included.
                        frameInfo.oneFrameData = Arrays.copyOf(frameInfo.oneFrameData, frameInfo.recIndex);

                        StringBuilder sb = new StringBuilder(frameInfo.oneFrameData.length);
                        for (byte b : frameInfo.oneFrameData) {
                            sb.append(String.format("%02X ", b));
                        }

                        System.out.println("recvoneFrameData:" + sb.toString());
                        // The listener runs inside the byte loop, so any remaining bytes in the
                        // chunk are parsed only after it returns.
                        listener.completed(frameInfo.oneFrameData);
                    }
                    break;
            }
            System.out.println(frameInfo.recStep);
        }

    }

    /****************************************发送*********************************************/

    /**
     * <p/>
     * Description:所有命令的总入口，将命令及信息体打包为一帧数据
     *
     * @param cmd 设备业务命令
     * @param msg 设备命令可能需要携带信息体
     * @return 打包后的一帧数据
     */
    public byte[] packageOneFrameData(byte cmd, byte[] msg) {
        // The layout is serial byte, command, then msg bytes; a null msg gives just the two
        // leading bytes.
        byte[] dataArea;
        if (msg != null) {
            dataArea = new byte[msg.length + 2];//+流水号+操作对象
        } else {
            dataArea = new byte[2];
        }
        // The serial is the counter plus one, bumped to the next odd value: counter 0 gives 1, 1
        // gives 3, and 255 wraps to 0 and becomes 1.
        dataArea[0] = (byte) (((commandCounter & 0XFF) + 1) & 0XFF);
        //保证流水号为奇数
        if ((dataArea[0] & 0XFF) % 2 == 0) {
            dataArea[0] = (byte) ((dataArea[0] & 0XFF) + 1);
        }
        dataArea[1] = cmd;
        if (msg != null && msg.length > 0) {
            for (int i = 0; i < msg.length; i++) {
                dataArea[i + 2] = msg[i];
            }
        }
        return writeMachineData(dataArea);
    }

    /**
     * <p/>
     * Description:将数据区byte数组转换为最终底层交互的数据格式
     *
     * @param dataArea 数据区byte数组
     * @return 最终底层交互的数据
     */
    private byte[] writeMachineData(byte[] dataArea) {
        int dataAreaLength = dataArea.length;
        // This holds four fixed bytes (flag, address, two length bytes), the data area and one
        // trailing checksum.
        byte[] data = new byte[dataArea.length + 5];
        data[READ_WRITE_INDEX] = WRITE_DATA;//设置读写标识
        data[ADDRESS_INDEX] = 2;//地址标识
        data[DATA_LENGTH1_INDEX] = (byte) (dataAreaLength & 0XFF);//数据区长度
        data[DATA_LENGTH2_INDEX] = (byte) ((dataAreaLength & 0XFF00) >> 8);
        //复制数据区数据
        for (int i = 0; i < dataAreaLength; i++) {
            data[DATA_START_INDEX + i] = dataArea[i];
        }

        //最后一位为检验位
        data[data.length - 1] = 0;

        // The checksum sums every earlier byte, including the flag, the address and the length.
        for (int i = 0; i < data.length - 1; i++) {
            data[data.length - 1] = (byte) ((data[data.length - 1] & 0XFF) + (data[i] & 0XFF) & 0XFF);
        }

        byte[] ret = packageMachineData(data);

        return ret;
    }

    /**
     * <p/>
     * Description:将写入数据区信息转为最终的数据格式
     *
     * @param data 写入数据区信息
     * @return 加上帧头后的数据
     */
    private byte[] packageMachineData(byte[] data) {

        int dataAreaLength = data.length;
        byte[] retData = new byte[data.length + 4];

        retData[0] = HEADER;
        // Subtracting one leaves out the trailing checksum, matching the dataLength the receiver
        // expects. For example, cmd 0x12 with no msg and a zero counter gives FE 06 00 04 01 02 02
        // 00 01 12 18.
        retData[1] = (byte) ((dataAreaLength - 1) & 0XFF);
        retData[2] = (byte) (((dataAreaLength - 1) & 0XFF00) >> 8);
        retData[3] = 0;

        //设置校验位
        for (int i = 0; i < 3; i++) {
            // Sums FE and the two length bytes modulo 256, the same rule recStep HEADER_CRC checks
            // on receipt.
            retData[3] = (byte) ((retData[3] & 0XFF) + (retData[i] & 0XFF) & 0XFF);
        }

        for (int i = 0; i < data.length; i++) {
            retData[i + 4] = data[i];
        }
        return retData;
    }
}
