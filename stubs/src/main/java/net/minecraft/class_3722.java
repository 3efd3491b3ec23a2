// Stand-in for Minecraft 1.20.1 (intermediary names): LecternBlockEntity.
package net.minecraft;

public class class_3722 extends class_2586 {
    private class_1799 book = class_1799.field_8037;

    public class_3722(class_2338 pos, class_2680 state) {
        super(class_2246.LECTERN_TYPE, pos, state);
    }

    /** setBook */
    public void method_17513(class_1799 book) {
        this.book = book;
        method_5431();
    }

    public class_1799 book() {
        return book;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        book = nbt.method_10545("Book") ? class_1799.method_7915(nbt.method_10562("Book")) : class_1799.field_8037;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // No Page tag is written or read; vanilla also saves the open page number.
        if (!book.method_7960()) nbt.method_10566("Book", book.method_7953(new class_2487()));
    }
}
