/*
 * Writes enums to a Parcel by their names and reads them back by name, so a value survives as long
 * as its constant's name does. Reads must happen in the same order as the writes.
 */
package com.zentevia.asiaplay.cloud.utils;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class ParcelUtils {
    public static <T extends Enum<T>> T readEnum(Class<T> clazz, Parcel parcel) {
        T enumObject = null;
        String enumName = parcel.readString();
        // A null name, written for a null enum, and a name with no matching constant both give
        // null.
        if (enumName != null) {

            try {
                enumObject = Enum.valueOf(clazz, enumName);
            } catch (IllegalArgumentException e) {

            }
        }
        return enumObject;
    }

    public static <E extends Enum<E>> List<E> readEnumList(Class<E> clazz, Parcel parcel) {

        List<E> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        parcel.readList(stringList, null);
        // Names with no matching constant are skipped, so the list can come back shorter than it
        // was written.
        for (String name : stringList) {

            try {
                E e = Enum.valueOf(clazz, name);
                list.add(e);
            } catch (IllegalArgumentException e) {

            }
        }
        return list;
    }

    public static void writeEnum(Enum enumObject, Parcel parcel) {
        parcel.writeString(enumObject != null ? enumObject.name() : null);
    }

    public static <E extends Enum<E>> void writeEnumList(List<E> enumList, Parcel parcel) {
        List<String> list = new ArrayList<>();
        // A null list is written as an empty one, so it reads back as an empty list, not null.
        if (enumList != null) {

            for (E e : enumList) {
                list.add(e.name());
            }
        }
        parcel.writeList(list);
    }

}
