/*
 * Formats an IPv4 address packed into an int with the lowest byte first, building the dotted text
 * once in the constructor.
 */
package ab.utils;

import java.util.Locale;

public class IPAddress {

    private final String text;
    private final int address;

    public IPAddress(int address) {
        this.address = address;
        this.text = String.format(Locale.ENGLISH, "%d.%d.%d.%d",
                (address & 0xff), (address >> 8 & 0xff),
                (address >> 16 & 0xff), (address >> 24 & 0xff));
    }

    @Override
    public String toString() {
        return text;
    }
}
