/*
 * Wraps a ByteStream so that each byte obtained through readByte, meaning any result other than
 * -1, adds one to a shared MutableLong. wrapAndCount builds an instance with both the input and
 * the count set. The accessors pass the stored input and count through CheckProperty.isDefined, so
 * a missing one is caught when a byte is read rather than at construction.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.ByteStream;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.MutableLong;

class HttpInputCounter extends ByteStream {

// Internal.
    MutableLong getCount() {
        return (MutableLong)CheckProperty.isDefined(this, "count", count_);
    }

    ByteStream getInput() {
        return (ByteStream)CheckProperty.isDefined(this, "input", input_);
    }

    @Override
    public int readByte() {
        final ByteStream input = getInput();

        int result = input.readByte();

        // End of stream (-1) is not counted, so the count equals the number of bytes actually
        // delivered through this method.
        if (result != -1) getCount().add(1L);

        return result;
    }

    void setCount(MutableLong value) {
        count_ = value;
    }

    void setInput(ByteStream value) {
        input_ = value;
    }

// Public.
    public static HttpInputCounter wrapAndCount(ByteStream stream, MutableLong count)
    {
        return create(stream, count);
    }

// Internal.
    private MutableLong count_;
    private ByteStream input_;

    private static HttpInputCounter create(ByteStream input, MutableLong count)
    {
        HttpInputCounter result = new HttpInputCounter();

        result.setInput(input);
        result.setCount(count);

        return result;
    }
}
