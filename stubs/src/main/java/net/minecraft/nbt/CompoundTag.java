// Stand-in of Minecraft 1.20.1: named NBT values. Numbers, strings and UUIDs are kept as they are,
// compounds and lists as Tags; a missing key reads as 0, false, "" or an empty tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return getNumber(key).byteValue() != 0;
    }

    /** getInt */
    public int m_128451_(String key) {
        // A fractional value is truncated toward zero here, so -1.5 reads as -1; Minecraft floors
        // float and double tags, which gives -2.
        return getNumber(key).intValue();
    }

    private Number getNumber(String key) {
        return tags.get(key) instanceof Number number ? number : 0;
    }

    public void putByte(String key, byte value) {
        tags.put(key, value);
    }

    public byte getByte(String key) {
        return getNumber(key).byteValue();
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public float getFloat(String key) {
        return getNumber(key).floatValue();
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    public double getDouble(String key) {
        return getNumber(key).doubleValue();
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public String getString(String key) {
        return tags.get(key) instanceof String string ? string : "";
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, value);
    }

    public UUID getUUID(String key) {
        // A missing key gives null here, while Minecraft's getUUID throws.
        return (UUID) tags.get(key);
    }

    public void put(String key, Tag value) {
        tags.put(key, value);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public ListTag getList(String key) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }
}
