/*
 * Accepts a task array only when checkActions approves it for RENAME, and then keeps the first
 * task as its action.
 */
package com.obdevo.tv.business.fileop;

class RenameExecutor extends FileOperation {

    @Override
    public boolean init(FileTask[] actions) {
        if (checkActions(actions, new OperationType[]{OperationType.RENAME})) {
            action = actions[0];
            return true;
        }
        return false;
    }

    @Override
    public ActionType getType() {
        return ActionType.RENAME;
    }

}
