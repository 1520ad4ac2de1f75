/*
 * Adds undo to any CharStream. Undone chars go on a stack that readChar empties, last pushed
 * first, before it reads the wrapped stream again. For example, undoRead('a') followed by
 * undoRead('b') makes the next two reads return 'b', then 'a'.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;

class CharStreamWithUndo extends CharStream
{
    private CharStream _stream_;
    private int _undoCount = 0;
    private CharBuffer _undoStack = new CharBuffer(2);
    
    /* CharStreamWithUndo: Constructor */
    
    public CharStreamWithUndo(CharStream aStream)
    {
        set_stream(aStream);
    }

    /* CharStreamWithUndo: Public Methods */
    
    public void close()
    {
        get_stream().close();
        _undoCount = 0;
        // Any pending undone chars are dropped on close.
        _undoStack = new CharBuffer(0);
    }
    
    public int readChar()
    {
        int undoCount = _undoCount;
        
        if (undoCount > 0)
        {
            undoCount = undoCount - 1;
            
            char ch = _undoStack.get(undoCount);
            
            _undoCount = undoCount;
            // Shrinks the stack so its length keeps matching _undoCount.
            _undoStack.setLength(undoCount);
            
            return ch;
        }
        else
        {
            return get_stream().readChar();
        }
    }

    public void undoRead(char ch)
    {
        _undoCount += 1;
        _undoStack.add(ch);
    }
    
    public boolean getCanUndo()
    {
        return true;
    }
    
    /* CharStreamWithUndo: Properties */
    
    private CharStream get_stream()
    {
        return (CharStream) CheckProperty.isDefined(this, "_stream", this._stream_);
    }
    private void set_stream(CharStream value) {
        this._stream_ = value;
    }
}
