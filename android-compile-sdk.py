#!/usr/bin/env python3
"""Writes the compile-time overlay of android.content.Context and ContextWrapper (run by android-build.sh).

The app was written against the public SDK of an API level below 34. android-all 15, the only Android jar here,
also holds the hidden getUserId() (int) and the API 34 getDeviceId() (int) on Context and ContextWrapper, which
clash at compile time with the app's own TinkerApplication.getUserId() (static long) and
CustomApplication.getDeviceId() (String). The overlay is those two classes without the two methods; it is put
first on the compile class path only (the tests and the run use android-all unchanged).
usage: android-compile-sdk.py <android-all.jar> <output dir>"""
import struct, sys, zipfile, os

STRIP = {b"getUserId", b"getDeviceId"}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def strip(data):
    pos, count = 10, struct.unpack_from(">H", data, 8)[0]
    utf8, i = {}, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from(">H", data, pos + 1)[0]
            utf8[i] = data[pos + 3:pos + 3 + n]
            pos += 3 + n
        else:
            pos += 1 + SIZES[tag]
            if tag in (5, 6):
                i += 1
        i += 1
    pos += 6
    pos += 2 + 2 * struct.unpack_from(">H", data, pos)[0]

    def members(pos):
        out, n = [], struct.unpack_from(">H", data, pos)[0]
        pos += 2
        for _ in range(n):
            start = pos
            name = utf8[struct.unpack_from(">H", data, pos + 2)[0]]
            attrs = struct.unpack_from(">H", data, pos + 6)[0]
            pos += 8
            for _ in range(attrs):
                pos += 6 + struct.unpack_from(">I", data, pos + 2)[0]
            out.append((name, data[start:pos]))
        return out, pos

    _, fields_end = members(pos)
    methods, methods_end = members(fields_end)
    kept = [m for name, m in methods if name not in STRIP]
    return data[:fields_end] + struct.pack(">H", len(kept)) + b"".join(kept) + data[methods_end:]


def main(jar, out):
    with zipfile.ZipFile(jar) as z:
        for cls in ("android/content/Context.class", "android/content/ContextWrapper.class"):
            path = os.path.join(out, cls)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(strip(z.read(cls)))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
