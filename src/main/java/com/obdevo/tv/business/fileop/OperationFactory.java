package com.obdevo.tv.business.fileop;

/**
 * Maps each action to its operation class, with RENAME mapped to RenameExecutor; any other action
 * throws UnsupportedOperationException.
 */
public class OperationFactory {
    public static FileOperation create(ActionType type) {
        FileOperation operation;
        switch(type) {
            case ZIP:
                operation = new ZipOperation();
                break;
            case DELETE:
                operation = new DeleteOperation();
                break;
            case RENAME:
                operation = new RenameExecutor();
                break;
            case CUT:
                operation = new CutOperation();
                break;
            case COPY:
                operation = new CopyOperation();
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return operation;
    }

}
