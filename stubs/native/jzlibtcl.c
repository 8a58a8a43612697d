/*
 * Stand-in for the vendor's native library libjzlibtcl.so, which AutoConnActivity loads in its
 * static block. The app declares no native method of its own, so the library only has to load.
 */
int jzlibtcl_loaded(void) {
    return 1;
}
