/*
 * Turns serializable objects and lists into Base64 text and back using Java object streams.
 * Encoding writes the object to an in-memory stream and Base64-encodes the bytes with line breaks.
 * Decoding reverses this, but a class missing at read time yields null after printing the trace
 * instead of an exception.
 */
package com.garderio.beiguagua.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 将类转换为字符串
 */
public class SerializableUtil {
    /**
     * 将list<E>对象数据转换为字符串
     */
    public static <E> String list2String(List<E> list) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // Every element must be Serializable, or writeObject throws NotSerializableException.
        oos.writeObject(list);
        // 将对象放到OutputStream中
        // 将对象转换成byte数组，并将其进行base64编码
        String str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        oos.close();
        return str;
    }

    /**
     * 将对象数据转换为字符串
     */
    public static String obj2Str(Object object) throws IOException {
        if (object == null) {
            // A null object is encoded as an empty string rather than as a serialized null.
            return "";
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
            return str;
        }
    }

    /**
     * 将字符串数据转换为对象
     */
    public static Object str2Obj(String base64String) throws StreamCorruptedException, IOException {
        // 对Base64格式的字符串进行解码
        byte[] base64Bytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        // Input that is not an object stream fails here with StreamCorruptedException or
        // IOException, before any object is read.
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object object = null;
        try {
            object = ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 将字符串数据转换为<E>数据对象
     */
    public static <E> List<E> string2List(String base64String) throws StreamCorruptedException, IOException {
        // 对Base64格式的字符串进行解码

        byte[] base64Bytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        List<E> list = null;
        try {
            // Element types are not checked by this cast, so a wrong E shows up only as
            // ClassCastException when elements are used.
            list = (List<E>) ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }
}
