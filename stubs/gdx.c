/* Stand-in for libgdx's native library: LoadingScreen loads "gdx", and nothing calls into it. */
