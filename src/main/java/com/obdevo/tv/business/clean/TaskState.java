package com.obdevo.tv.business.clean;

public enum TaskState {
    ToDo, Doing, Done,
}
