set -e
mkdir -p target && cd target
for a in com/jpardogo/googleprogressbar/library/1.2.0/library-1.2.0 androidx/test/monitor/1.8.0/monitor-1.8.0; do
unzip -oq $1/$a.aar -d aar && unzip -oq aar/classes.jar -d classes
done
aapt package -f -m -J aar -M ../src/main/AndroidManifest.xml -S aar/res -I /usr/share/android-framework-res/framework-res.apk --extra-packages com.jpardogo.android.googleprogressbar.library -F app.apk
javac -d classes $(find aar -name R.java)
