package com.tornedex.check.mjpeg;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.NIOUtils;
import org.jcodec.common.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.MP4Packet;
import org.jcodec.containers.mp4.TrackType;
import org.jcodec.containers.mp4.muxer.FramesMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

/**
 * Encodes bitmaps into an H.264 MP4 video. Call encodeNativeFrame once per frame in order, then
 * finish once.
 */
public class SequenceEncoderMp4 {
    private SeekableByteChannel ch;
    private Picture toEncode;
    private Transform transform;
    private H264Encoder encoder;
    private ArrayList<ByteBuffer> spsList;
    private ArrayList<ByteBuffer> ppsList;
    private FramesMP4MuxerTrack outTrack;
    private ByteBuffer _out;
    private int frameNo;
    private int timeScale;
    private MP4Muxer muxer;

    /**
     * timeScale is ticks per second and each frame lasts one tick, so it acts as the frame rate.
     * The output buffer holds 1920*1080*6 = 12,441,600 bytes and is reused for every frame, so
     * each encoded frame must fit in it.
     */
    public SequenceEncoderMp4(File out,int timeScale) throws IOException {
        int tTimeScale = timeScale;
        this.timeScale = timeScale;
        this.ch = NIOUtils.writableFileChannel(out);

        // Muxer that will store the encoded frames
         muxer = new MP4Muxer(ch, Brand.MP4);

        // Add video track to muxer
        outTrack = muxer.addTrack(TrackType.VIDEO, tTimeScale);

        // Allocate a buffer big enough to hold output frames
        _out = ByteBuffer.allocate(1920 * 1080 * 6);

        // Create an instance of encoder
        encoder = new H264Encoder();

        // Transform to convert between RGB and YUV
        transform = ColorUtil.getTransform(ColorSpace.RGB, encoder.getSupportedColorSpaces()[0]);
        
        // Encoder extra data ( SPS, PPS ) to be stored in a special place of
        // MP4
         spsList = new ArrayList<ByteBuffer>();
         ppsList = new ArrayList<ByteBuffer>();

    }

    public void encodeNativeFrame(Bitmap bi) throws IOException {
        Picture pic = org.jcodec.scale.BitmapUtil.fromBitmap(bi);
        // Perform conversion,将RGB转为yuv
        if (toEncode == null) {
            // The YUV picture is sized from the first frame only, so every later bitmap must have
            // the same width and height.
            toEncode = Picture.create(pic.getWidth(), pic.getHeight(), encoder.getSupportedColorSpaces()[0]);
        }
        transform.transform(pic, toEncode);

        // Encode image into H.264 frame, the result is stored in '_out' buffer
        ((Buffer) _out).clear();
        // The Buffer cast above binds clear() to Buffer, which exists on every runtime, so no
        // ByteBuffer override is needed.
        ByteBuffer result = encoder.encodeFrame(toEncode, _out);

        // Based on the frame above form correct MP4 packet
        spsList.clear();
        // SPS and PPS are stripped out of every frame and collected. Clearing first means finish
        // stores only the ones from the last frame.
        ppsList.clear();
        H264Utils.wipePS(result, spsList, ppsList);
        // Start codes are rewritten as 4-byte length prefixes, which matches the 4 passed to
        // createMOVSampleEntry in finish.
        H264Utils.encodeMOVPacket(result);

        // Add packet to video track
        outTrack.addFrame(new MP4Packet(result, frameNo, timeScale, 1, frameNo, true, null, frameNo, 0));

        // frameNo is the next frame's timestamp in ticks. At timeScale 25, frame 50 starts at 2 s.
        // Every frame is flagged as a key frame.
        frameNo++;
    }

    /**
     * Needs at least one encoded frame, or the SPS and PPS lists are empty. The header is written
     * after all frames, then the channel is closed, so no frame can follow.
     */
    public void finish() throws IOException {
        // Push saved SPS/PPS to a special storage in MP4
        outTrack.addSampleEntry(H264Utils.createMOVSampleEntry(spsList, ppsList, 4));

        // Write MP4 header and finalize recording
        muxer.writeHeader();
        // Errors while closing are swallowed.
        NIOUtils.closeQuietly(ch);
    }
}
