package com.cyteza.android.cyteza.core.manager;

public class MyFileProvider {
}
