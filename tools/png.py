#!/usr/bin/env python3
# Writes a placeholder image: one solid colour. Usage: png.py path.png RRGGBB [size]
import sys, zlib, struct
path, colour = sys.argv[1], bytes.fromhex(sys.argv[2])
n = int(sys.argv[3]) if len(sys.argv) > 3 else 24
raw = b''.join(b'\x00' + colour * n for _ in range(n))
def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', n, n, 8, 2, 0, 0, 0))
                       + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
