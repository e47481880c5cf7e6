/*
 * Supplies Gson with lenient adapters for String, Boolean, Integer, Long, Float and Double, in
 * both boxed and primitive forms, so that mismatched or null JSON values read as a fixed default
 * instead of failing. create picks an adapter by comparing the requested raw class. Each nested
 * adapter peeks at the next token to decide how to consume it. Reading never returns null: numbers
 * fall back to -1, booleans to false and strings to empty. Writing passes the value straight to
 * JsonWriter, which emits JSON null for a null value.
 */
package com.selbevia.fei_cheng.util.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CustomTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the raw class is compared, so generic parameters play no part. Primitive and boxed
        // forms share one adapter, and each unchecked cast holds because the adapter returned
        // matches the class its branch tested.
        Class<? super T> clazz = type.getRawType();
        if (clazz == String.class) {
            return (TypeAdapter<T>) new StringTypeAdapter();
        } else if (clazz == Boolean.class || clazz == boolean.class) {
            return (TypeAdapter<T>) new BooleanTypeAdapter();
        } else if (clazz == Integer.class || clazz == int.class) {
            return (TypeAdapter<T>) new IntegerTypeAdapter();
        } else if (clazz == Long.class || clazz == long.class) {
            return (TypeAdapter<T>) new LongTypeAdapter();
        } else if (clazz == Float.class || clazz == float.class) {
            return (TypeAdapter<T>) new FloatTypeAdapter();
        } else if (clazz == Double.class || clazz == double.class) {
            return (TypeAdapter<T>) new DoubleTypeAdapter();
        }
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next registered factory.
        return null;
    }

    public static class BooleanTypeAdapter extends TypeAdapter<Boolean> {

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            Boolean defValue = false;
            // Each branch consumes exactly one token before returning, so the reader stays
            // positioned at the next value. A JSON null becomes false rather than null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defValue;
            } else if (in.peek() == JsonToken.STRING) {
                // Boolean.parseBoolean is true only for "true", ignoring case, so the strings
                // "yes" or "1" read as false.
                return Boolean.parseBoolean(in.nextString());
            } else if (in.peek() == JsonToken.NUMBER) {
                // Any nonzero number is true: 0 and 0.0 give false, while 2 or -0.5 give true.
                return in.nextDouble() != 0;
            }
            // Remaining tokens go to nextBoolean, which throws for objects and arrays.
            return in.nextBoolean();
        }
    }

    public static class DoubleTypeAdapter extends TypeAdapter<Double> {

        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            out.value(value);
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            // -1.0 stands for null, for unparsable strings and for booleans. A boolean is still
            // consumed so the reader does not stall on it.
            Double defValue = -1.0;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defValue;
            } else if (in.peek() == JsonToken.STRING) {
                String string = in.nextString();
                try {
                    // Numeric text parses normally, so "3.5" gives 3.5 while "abc" falls back to
                    // the default.
                    return Double.parseDouble(string);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            } else if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return defValue;
            }
            // Objects and arrays reach nextDouble and throw; only the null, string and boolean
            // paths fall back to -1.0.
            return in.nextDouble();
        }
    }

    public static class FloatTypeAdapter extends TypeAdapter<Float> {

        @Override
        public void write(JsonWriter out, Float value) throws IOException {
            out.value(value);
        }

        @Override
        public Float read(JsonReader in) throws IOException {
            Float defValue = -1.0f;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defValue;
            } else if (in.peek() == JsonToken.STRING) {
                String string = in.nextString();
                try {
                    return Float.parseFloat(string);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            } else if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return defValue;
            }
            // Numbers are read as double and then narrowed, so a value beyond float range becomes
            // infinity and extra digits are rounded.
            return (float) in.nextDouble();
        }
    }

    public static class LongTypeAdapter extends TypeAdapter<Long> {

        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            Long defValue = -1L;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defValue;
            } else if (in.peek() == JsonToken.STRING) {
                String string = in.nextString();
                try {
                    // Long.parseLong accepts only integer text, so the string "12.0" yields -1,
                    // whereas the bare number 12.0 below reads as 12 through nextLong.
                    return Long.parseLong(string);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            } else if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return defValue;
            }
            // nextLong throws NumberFormatException for a fractional number such as 12.5, and that
            // exception is not caught here.
            return in.nextLong();
        }
    }

    public static class IntegerTypeAdapter extends TypeAdapter<Integer> {

        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            Integer defValue = -1;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defValue;
            } else if (in.peek() == JsonToken.STRING) {
                String string = in.nextString();
                try {
                    // Integer text outside the int range, such as "3000000000", fails to parse and
                    // returns -1.
                    return Integer.parseInt(string);
                } catch (NumberFormatException e) {
                    return defValue;
                }
            } else if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return defValue;
            }
            // nextInt throws for fractions or for values beyond int range; only the string path
            // falls back to -1.
            return in.nextInt();
        }
    }

    public static class StringTypeAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // A JSON null and the literal string "null" both read as the empty string, so callers
            // never see null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            } else if (in.peek() == JsonToken.STRING) {
                String string = in.nextString();
                if ("null".equals(string)) return "";
                return string;
            } else if (in.peek() == JsonToken.BOOLEAN) {
                // A boolean becomes its text, so true gives "true".
                return String.valueOf(in.nextBoolean());
            }
            // For a number, nextString returns the literal text as written, so 3.10 stays "3.10".
            // Objects and arrays throw here.
            return in.nextString();
        }
    }

}
