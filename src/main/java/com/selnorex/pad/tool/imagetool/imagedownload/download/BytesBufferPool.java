/*
 * Recycles fixed-size byte buffers through a synchronized last-in-first-out list: get takes the
 * most recently recycled buffer or allocates a new one, and recycle resets a buffer for reuse.
 */
package com.selnorex.pad.tool.imagetool.imagedownload.download;

import java.util.ArrayList;

public class BytesBufferPool {
    
    private final int mPoolSize;
    private final int mBufferSize;
    private final ArrayList<BytesBuffer> mList;
    
    public BytesBufferPool(int size, int bufferSize) {
        // Initial capacity equals the cap, and recycle stops adding at mPoolSize, so the list
        // never has to grow.
        mList = new ArrayList<BytesBuffer>(size);
        mPoolSize = size;
        mBufferSize = bufferSize;
    }
    
    public synchronized void clear() {
        mList.clear();
    }
    
    public synchronized BytesBuffer get() {
        BytesBuffer buffer;
        int size = mList.size();
        if (size > 0) {
            buffer = mList.remove(size - 1);
        } else {
            buffer = new BytesBuffer(mBufferSize);
        }
        return buffer;
    }
    
    public synchronized void recycle(BytesBuffer buffer) {
        // Buffers of another array length, or any beyond the cap, are dropped and left to garbage
        // collection, so get only hands out arrays of mBufferSize bytes.
        if (buffer.data.length == mBufferSize && mList.size() < mPoolSize) {
            buffer.offset = 0;
            buffer.length = 0;
            mList.add(buffer);
        }
    }
    
    public static class BytesBuffer {
        
        public byte[] data;
        public int offset;
        public int length;
        
        BytesBuffer(int size) {
            data = new byte[size];
        }
    }
}
